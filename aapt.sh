#!/usr/bin/env bash
# Android resource step, run by mvn (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied every AAR to target/aar/<groupId>.<artifactId>.aar:
#  1. unpack each AAR to target/aar/<groupId>.<artifactId>/
#  2. extract its classes.jar (+ libs/*.jar) into target/classes, which is on the
#     kotlinc, javac and surefire class paths
#  3. aapt (Debian's, v1): app + AAR resources, linked against API 29 framework-res ->
#     target/resources.ap_ and R.java for the app package and for every AAR package
#     that has resources
#  4. com/android/tools/test_config.properties on the test class path for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
T=target
res=() assets=() pkgs=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt2-only syntax that aapt v1 rejects: <id name="x"/> -> <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  # an AAR with a non-empty R.txt has code that may use <its package>.R
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -m1 -oE '(^|[[:space:]])package="[^"]+"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J $T/generated-sources/r -F $T/resources.ap_
{ set +x; } 2>/dev/null
# the project keeps its own Manifest.java (the custom permission): build one copy
rm -f $T/generated-sources/r/dk/cyvaren/a17geoinfo/Manifest.java
# Robolectric 4.18 reads exactly these keys (plus optional android_custom_package)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
