#!/usr/bin/env bash
# Android resource step of the Maven build; run by exec-maven-plugin in generate-sources.
# Usage: aapt.sh <target-dir>   (expects target/aar-files/<scope>/*.aar from dependency:copy-dependencies)
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
T=$1
BASE=$(cd "$(dirname "$0")" && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -x "$AAPT" ] && [ -f "$FRAMEWORK_RES" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")

# 1. each AAR -> its own folder; its classes.jar (+ libs/*.jar) -> the class output folder,
#    because Maven will not put anything from an AAR on a class path.
unpack() { # <unpack root> <class output folder> <.aar file>...
  local root=$1 out=$2; shift 2
  rm -rf "$root"; mkdir -p "$root" "$out"
  for aar in "$@"; do
    [ -e "$aar" ] || continue
    d="$root/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
  done
}
A=$T/aar-files
unpack "$T/aars" "$T/classes" "$A"/compile/*.aar "$A"/provided/*.aar "$A"/runtime/*.aar
unpack "$T/test-aars" "$T/test-classes" "$A"/test/*.aar

# 2. ONE aapt run: app res first (the first -S wins), every library res as an overlay;
#    R.java for the app and for every library package, all sharing the same ids.
args=(package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES"
      -J "$T/generated-sources/r" -F "$T/resources.ap_" -S "$BASE/src/main/res")
pkgs=()
for d in "$T"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  p=$(pkg_of "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
if [ -d "$BASE/src/main/assets" ]; then args+=(-A "$BASE/src/main/assets"); fi
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
echo "$AAPT ${args[*]}" > "$T/aapt-command.txt"
"$AAPT" "${args[@]}"

# 3. Robolectric (binary resources) reads this from the test class path, like AGP writes it.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
