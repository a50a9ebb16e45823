# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes on the class path (target/classes) and links R for the app and every AAR.
set -e
cd "$(dirname "$0")/.."
out=target/aars
res="-S src/main/res"
packages=""
for aar in "$out"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="${packages:+$packages:}$package"
done
mkdir -p target/generated-sources/r
aapt package -f --auto-add-overlay -m -J target/generated-sources/r \
    -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F target/hourmanager.ap_ --extra-packages "$packages"
