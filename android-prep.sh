#!/usr/bin/env bash
# Build step that Maven cannot do alone (run by exec-maven-plugin): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class paths, links the resources
# with Debian's aapt (which writes R) and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    case $aar in
        "$t"/test-aars/*) out=$t/test-classes ;;
        *) out=$t/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ "$out" = "$t/classes" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview.R is committed with the app's sources, so aapt must not write it.
    [ "$pkg" = androidx.cardview ] && continue
    pkgs+=("$pkg")
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know the <id name="x"/> form of newer AARs.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.green.radarbletool
EOF
