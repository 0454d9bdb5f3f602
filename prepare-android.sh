#!/bin/sh
# Unpacks the AAR dependencies copied to <build dir>/aars, puts their classes on the class path
# (<build dir>/classes) and makes R classes for the app, its modules and every library package with aapt.
set -e
cd "$(dirname "$0")"
b=${1:-target}
out=$b/classes
mkdir -p "$out" "$b/generated-sources/r"
for aar in "$b"/aars/*.aar; do
  d=${aar%.aar}
  [ "$d/.unpacked" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  # aapt takes <item type="id"> where newer libraries write <id>
  [ ! -d "$d/res/values" ] || sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  [ ! -f "$d/classes.jar" ] || unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
  touch "$d/.unpacked"
done
res=""; pkgs="com.garnevio.app:com.garnevio.login:com.elvatra.yychat:com.elvatra.mvpframework:com.velvotra:com.pelretix"
for d in "$b"/aars/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$b/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$pkgs"
# Robolectric reads the app's manifest and resources from this file on the class path.
mkdir -p "$out/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd "$out" && pwd)/resources.ap_" "$PWD/src/main/assets" > "$out/com/android/tools/test_config.properties"
