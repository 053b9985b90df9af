#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and
# runs Debian's aapt over the app's and the AARs' resources to make R and resources.ap_.
# Usage: tools/aapt.sh <project dir> <target dir>
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"
res=(); pkgs=()
unpack() { # <aar dir> <classes dir> <collect resources?>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$target/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
    if [ "$3" = yes ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
}
unpack "$target/aar" "$target/classes" yes
unpack "$target/aar-test" "$target/test-classes" no
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"
# src/main/java/com/yn/mini/Manifest.java is the app's own copy of this class
rm -f "$target/generated-sources/r/com/yn/mini/Manifest.java"
