/*
 * Holds material items, the integer ids of deleted materials, and a last-updated time model
 * together.
 */
package dk.cyvaren.a17geoinfo.material.models

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel

data class MaterialItemView(
    val materials: ArrayList<MaterialItemModel>,
    val materialsDeleted: List<Int>,
    val lastUpdatedTimeModel: LastUpdatedTimeModel
)
