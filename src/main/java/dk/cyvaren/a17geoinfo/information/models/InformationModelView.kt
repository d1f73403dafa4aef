/*
 * Bundles one fetch result: items, deleted ids, the sync-time record and an optional sort order.
 */
package dk.cyvaren.a17geoinfo.information.models

import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel

data class InformationModelView(
    val informationItemModel: ArrayList<InformationItemModel>,
    val deleteList: ArrayList<Int>,
    val lastUpdatedTimeModel: LastUpdatedTimeModel,
    val sortOrder: String?
)
