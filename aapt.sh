#!/usr/bin/env bash
# Called by Maven in generate-sources: aapt.sh AAR_DIR CLASSES_DIR R_DIR RESOURCE_APK
# Unpacks each AAR into a folder of its own and its classes.jar into CLASSES_DIR, then runs
# Debian's aapt once over the app's and the AARs' resources: it writes R.java files into R_DIR
# and the resource apk that Robolectric reads.
set -euo pipefail
aars=$1 classes=$2 rdir=$3 apk=$4
root=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$classes" "$rdir"
res=() packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$classes" && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res[@]}" \
    --extra-packages "$extra" \
    -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" -F "$apk"
