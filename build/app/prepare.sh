#!/usr/bin/env bash
# Prepares the app module's sources and resources: $1 = repository root, $2 = this module's target,
# $3 = build/android-libs/target.
#  1. target/app-src: src/main/java and stubs/android, less R.java (R comes from the link) and the
#     files listed in build/excluded-sources.txt (those that don't compile yet).
#  2. target/stable-ids.txt from R.java, so that every id it gives keeps its value.
#  3. aapt2 compiles src/main/res and links it over the libraries' resources against Debian's
#     framework-res.apk: target/app.ap_ (for Robolectric), R for org.renverel.cineamo, target/R.txt.
#  4. An R class for each library package (gen-lib-r.py) with the ids of that link.
#  5. Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$1" && pwd); target=$2; libs=$3
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target"

rm -rf "$target/app-src"; mkdir -p "$target/app-src"
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' \
  | grep -vxF -f <(sed -e "/^#/d" -e "/^$/d" "$root/build/excluded-sources.txt"; echo org/renverel/cineamo/R.java) \
  | tar -cf - -T - | tar -xf - -C "$target/app-src")
if [ -d "$root/stubs/android" ]; then cp -r "$root/stubs/android/." "$target/app-src/"; fi

awk '/public static final class/ { type = $5 }
     type != "styleable" && match($0, /public static int [A-Za-z0-9_]+ *= *[0-9a-fA-Fx]+/) {
       split(substr($0, RSTART, RLENGTH), p, /[ =]+/); v = p[5]
       if (v !~ /^0x/) v = sprintf("0x%08x", v)
       print "org.renverel.cineamo:" type "/" p[4] " = " v }' \
  "$root/src/main/java/org/renverel/cineamo/R.java" > "$target/stable-ids.txt"

rm -rf "$target/res" "$target/generated-sources/r"; mkdir -p "$target/res" "$target/generated-sources/r"
aapt2 compile --dir "$root/src/main/res" -o "$target/res/app.zip"
overlays=()
for z in "$libs"/aar-res/*.zip; do overlays+=(-R "$z"); done
aapt2 link -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -R "$target/res/app.zip" --stable-ids "$target/stable-ids.txt" \
  --java "$target/generated-sources/r" --output-text-symbols "$target/R.txt" -o "$target/app.ap_"

python3 "$(dirname "$0")/gen-lib-r.py" "$target/R.txt" "$libs/aar-packages.txt" "$target/generated-sources/r"

mkdir -p "$target/generated-test-resources/com/android/tools"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=org.renverel.cineamo
PROPS
