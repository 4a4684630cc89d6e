#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into $1/aars: their classes (and libs/*.jar)
# into $1/classes, their resources compiled by aapt2 into $1/aar-res/<name>.zip, and a table
# $1/aar-packages.txt of "<name> <package> <R.txt>" for the app module's link and R classes.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar" "$target/aar-res"
table="$target/aar-packages.txt"
: > "$table.new"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # androidx.core declares android:lStar (API 31), which the API 29 framework we link against lacks.
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i 's#<attr name="android:lStar"/>##' "$dir/res/values/values.xml"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
    for lib in "$dir"/libs/*.jar; do
      [ -f "$lib" ] && unzip -q -o "$lib" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$target/aar-res/$name.zip"
    fi
    touch "$dir/.done"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  rtxt="$dir/R.txt"
  [ -s "$rtxt" ] || rtxt=-
  echo "$name $pkg $rtxt" >> "$table.new"
done
mv "$table.new" "$table"
