#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), after the AARs are copied to target/aar-files. Arguments: the target folder, the
# framework-res.apk that aapt links against.
#  1. unpacks each AAR to target/aar/NAME and puts its classes (target/aar/*/classes.jar, libs/*.jar) on the compile and
#     test class path, by unzipping them into target/classes;
#  2. copies src/main/java, less the files that build/excluded.txt leaves out, to target/included-src;
#  3. runs aapt: R.java for the app, for com.belritro.diarybook and for each library package, and
#     the resource apk that Robolectric loads.
set -euo pipefail
target="$1"
framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"

mkdir -p "$target/classes" "$target/aar"
stamp="$target/aar/.unzipped"
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar-files" -name '*.aar' -newer "$stamp" -print -quit)" ]; then
  rm -rf "$target"/aar/*/
  for aar in "$target"/aar-files/*.aar; do
    name="$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$target/aar/$name"
  done
  # Debian's aapt (v1) reads two newer forms of the same resources only in their older spelling:
  # <id name="x"/> as <item type="id" name="x"/>, and a styleable's android: attribute without a format.
  # Its framework (API 29) lacks android:lStar (API 31): that styleable entry becomes a local attribute
  # with the same R field name (ColorStateListItem_android_lStar), so the library code still finds it.
  find "$target/aar" -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' {} +
  for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  touch "$stamp"
fi

rm -rf "$target/included-src"
cp -a "$root/src/main/java" "$target/included-src"
sed -e '/^[[:space:]]*#/d' -e '/^[[:space:]]*$/d' "$root/build/excluded.txt" | while read -r path; do
  rm -rf "$target/included-src/$path"
done

# aapt v1 wants every id that a library layout names with @id/ declared: declare them all once.
mkdir -p "$target/lib-ids/res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$target"/aar/*/res/layout*/*.xml 2>/dev/null | grep -o '"@id/[A-Za-z0-9_]*"' | sort -u \
    | sed -E 's|"@id/(.*)"|  <item type="id" name="\1"/>|'
  echo '</resources>'
} > "$target/lib-ids/res/values/ids.xml"

# Resources: the app's own res first, then each library's.
res_args=(-S "$root/src/main/res" -S "$target/lib-ids/res")
packages="com.belritro.diarybook"
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/res-apk"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/res-apk/resources.ap_"
