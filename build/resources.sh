#!/bin/bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path and runs
# Debian's aapt over the app's and the AARs' resources, making R.java and target/resources.ap_.
# Usage: bash build/resources.sh <framework-res.apk>
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
X=$T/aar-x
for list in $T/unpacked-main.txt $T/unpacked-test.txt; do   # drop what an earlier run unpacked
  [[ -f $list ]] && while IFS= read -r f; do rm -f "$f"; done <"$list"
done
rm -rf "$X" $T/generated-sources/r && mkdir -p "$X" $T/generated-sources/r $T/classes $T/test-classes

res_dirs=() packages=()
for scope in main test; do
  dest=$T/classes; [[ $scope == test ]] && dest=$T/test-classes
  : >$T/unpacked-$scope.txt
  for aar in $T/aar/$scope/*.aar; do
    [[ -f $aar ]] || continue
    d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -f $jar ]] || continue
      unzip -qo "$jar" -d "$dest"
      unzip -Z1 "$jar" | grep -v '/$' | grep -v '^META-INF/' | sed "s|^|$dest/|" >>$T/unpacked-$scope.txt
    done
    if [[ $scope == main && -d $d/res && -n $(ls -A "$d/res") ]]; then
      # aapt 10 refuses <id name=".."/> and a format on an android: attr in a declare-styleable.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|(<attr name="android:[^"]+") format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" (name="android:[^"]+")|<attr \1|g' {} +
      res_dirs+=(-S "$d/res")
      if [[ -s $d/R.txt ]]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
rm -rf $T/aar

extra=com.fof.android.vlcplayer
for p in "${packages[@]}"; do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res -S stubs/res "${res_dirs[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat >$T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=apkukrebrands.ixsalin
PROPS
