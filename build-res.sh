#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes, their res for aapt) and compiles
# the app's resources with Debian's aapt: R.java for the app and every AAR package, the resource
# package Robolectric reads, and the test_config.properties that points Robolectric at them.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S "$B/src/main/res"); PKGS=(com.example.yasir.logomakerwithcollageview)
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  fi
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
  -A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.logo.maker.creator
CFG
