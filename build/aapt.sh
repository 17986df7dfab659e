#!/bin/bash
# Links src/main/res with the unpacked AARs' res/ through Debian's aapt: writes R.java for
# com.live.fox and every AAR's package, the resource file that Robolectric loads, and
# Robolectric's test_config.properties pointing at both.
set -e
base="$1"; target="$2"; framework="$3"
aars="$target/aar"
out_r="$target/generated-sources/r"
mkdir -p "$out_r" "$target/test-classes/com/android/tools"
args=(-S "$base/src/main/res")
packages=""
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="${packages:+$packages:}$pkg"
  if [ -d "$dir/res" ]; then
    # this aapt knows <item type="id"> but not the newer <id> tag
    grep -rl '<id ' "$dir/res" --include='*.xml' | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    args+=(-S "$dir/res")
  fi
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app-res.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.live.fox
PROPS
stamp="$target/aapt.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/build/aapt.sh" -newer "$stamp" | head -1)" ] \
    && [ -z "$(find "$aars" -maxdepth 1 -newer "$stamp" | head -1)" ]; then
  exit 0
fi
rm -rf "$out_r"; mkdir -p "$out_r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  --extra-packages "$packages" -J "$out_r" -F "$target/app-res.apk"
touch "$stamp"
