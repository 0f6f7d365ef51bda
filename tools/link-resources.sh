#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes where every class path
# sees them (target/classes), then links src/main/res with the unpacked libraries' res through Debian's aapt and writes R for the app
# and for each library package. Argument: the build directory (target).
set -euo pipefail
target=$1
out=$target/generated-sources/r
mkdir -p "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  lib=$target/aars/$(basename "$aar" .aar)
  if [ ! -d "$lib" ] || [ "$aar" -nt "$lib" ]; then
    rm -rf "$lib"; mkdir -p "$lib"; unzip -q -o "$aar" -d "$lib"
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
  fi
done
rm -rf "$out"; mkdir -p "$out"
res=(-S src/main/res)
pkgs=()
for lib in "$target"/aars/*/; do
  [ -f "$lib/AndroidManifest.xml" ] || continue
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    # aapt 1 refuses a library styleable that gives a format to an android: attribute, and <id> tags.
    find "$lib/res" -path '*/values*/*.xml' -exec perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)/$1$2/g; s/(<attr\b[^>]*\bname="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
    res+=(-S "$lib/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.dralatix.moing ] && pkgs+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" -F "$target/resources.ap_"
