#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, and
# builds R.java and the resource apk that Robolectric loads with Debian's aapt, from src/main/res
# and the AARs' res folders.
set -euo pipefail
mkdir -p target/classes
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] && continue
    mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    # This aapt reads ids declared in values as <item type="id">, not as <id>.
    [ -d "$dir/res/values" ] && sed -i 's|<id name=|<item type="id" name=|; s|<id \(.*\)/>|<item type="id" \1/>|' "$dir"/res/values/*.xml
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd target/classes && jar xf "../../$jar")
    done
done
rm -rf target/classes/META-INF
out=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out" target/test-classes/com/android/tools
args=(-S src/main/res)
packages=()
for lib in target/aar/*/; do
    [ -d "$lib/res" ] && args+=(-S "$lib/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
    # androidx.cardview.R is a source file of the app (its ids are pinned in res/values/public.xml).
    if [ -s "$lib/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$out" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=target/resources.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_assets=src/main/assets
android_custom_package=com.dravedor.laverie
PROPS
