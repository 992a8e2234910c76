#!/usr/bin/env bash
# Unpacks the support-library AARs and packages the app's resources with aapt2.
# Every resource keeps the id that the committed cn/eltevia/running/R.java gives it.
# Usage: resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk

# AARs: their classes beside the app's classes, their res packaged with the app's.
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/aar-classes/test" "$out/res"
packages=()
lib_res=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    if [ "$name" = monitor ]; then
        cp "$dir/classes.jar" "$out/aar-classes/test/classes.jar"
        continue
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    if [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/res/$name.zip"
        lib_res+=("$out/res/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# Stable ids from the committed R.java (styleable arrays are not resources).
awk '
    /static final class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
    type != "" && type != "styleable" && /static final int [A-Za-z0-9_]+ *= *[0-9]+;/ {
        line = $0
        sub(/.*static final int /, "", line)
        split(line, parts, /[ =;]+/)
        printf "cn.eltevia.running:%s/%s = 0x%08x\n", type, parts[1], parts[2]
    }
' "$base/src/main/java/cn/eltevia/running/R.java" > "$out/stable-ids.txt"

app_res=()
if [ -d "$base/src/main/res" ]; then
    aapt2 compile --dir "$base/src/main/res" -o "$out/res/app.zip"
    app_res=(-R "$out/res/app.zip")
fi

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$out/resources.apk" \
    -I "$framework" \
    --manifest "$base/src/main/AndroidManifest.xml" \
    --stable-ids "$out/stable-ids.txt" \
    --java "$out/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} \
    -A "$base/src/main/assets" \
    --auto-add-overlay \
    "${lib_res[@]}" "${app_res[@]}"
# The committed R.java files are the app's R.
rm -rf "$out/generated-sources/r/cn/eltevia"
