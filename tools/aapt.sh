#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and every unpacked AAR's res/, writes R.java for the app
# and each library package, the resource package Robolectric reads (test_config.properties), and puts
# each AAR's classes.jar on the class path (main AARs into target/classes, androidx.test into target/test-classes).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
# AARs are named group.artifact; plain names are left over from builds before that
find "$target/aar-files" "$aars" -maxdepth 1 -mindepth 1 ! -name '*.*.*' -exec rm -rf {} + 2>/dev/null || true
# unpack each AAR that is new or changed since the last run
for aar in "$target"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
done
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  dir="${dir%/}"
  name="$(basename "$dir")"
  out="$target/classes"
  case "$name" in *.monitor|*.espresso-idling-resource) out="$target/test-classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ] && [ "$out" = "$target/classes" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    if [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$pkg")
    fi
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra="$(IFS=:; echo "${packages[*]}")"
rm -rf "$gen"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zenravio.yizhong
PROPS
