#!/usr/bin/env bash
# Build step, run by Maven at generate-sources (pom.xml): Maven puts no AAR on a class path, so
# this unpacks the AARs that copy-dependencies left in target/aar, puts their classes in
# target/classes (test-only ones in target/test-classes), runs aapt over the app's resources and
# theirs to make R and the resources apk, and tells Robolectric where those are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
work=$target/aar/unpacked
rm -rf "$work"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for kind in main test; do
    dest=$target/classes
    [ "$kind" = test ] && dest=$target/test-classes
    for aar in "$target"/aar/"$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$work/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
        done
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.blogspot.briberel.quran_mp3
PROPS
