#!/usr/bin/env bash
# Links the app's and the libraries' Android resources with Debian's aapt, makes R for the app
# and each library, and puts the libraries' classes where javac and Robolectric find them.
# Called by Maven (generate-sources) after the AARs are copied into <target>/aar.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes/com/android/tools" "$gen"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
    lib=${aar%.aar}
    rm -rf "$lib" && unzip -qo "$aar" -d "$lib"
    if [ -f "$lib/classes.jar" ]; then unzip -qo "$lib/classes.jar" -d "$classes"; fi
    if [ -d "$lib/res" ]; then
        # aapt (v1) spellings: <item type="id"> for <id>, no format on the platform's own attrs,
        # and @+id where an id is named before the view that declares it
        find "$lib/res" -name '*.xml' -exec sed -i -E -e 's#"@id/#"@+id/#g' \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
        res_args+=(-S "$lib/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$package" ]; then packages+=("$package"); fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.android.ppg.watch
PROPS
