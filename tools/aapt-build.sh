#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no Android Gradle Plugin), with aapt2.
# Usage: aapt-build.sh <basedir> <builddir>
# In:  <builddir>/aar-classpath.txt, aar-test-classpath.txt (maven-dependency-plugin:build-classpath, includeTypes=aar)
# Out: <builddir>/aapt/{resources.ap_,R.txt,app-R.java}, <builddir>/generated-sources/aapt/<lib pkg>/R.java,
#      AAR classes.jar + libs/*.jar unzipped into <builddir>/classes (test AARs: <builddir>/test-classes)
# The app's own R is committed (src/main/java/c/plus/plan/audio/R.java); its ids are pinned with --stable-ids,
# read from that R.
set -euo pipefail
base=$1
build=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml

if ! command -v aapt2 >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt-build.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi

aars=$build/aar
out=$build/aapt
gen=$build/generated-sources/aapt
rm -rf "$out" "$gen"
mkdir -p "$aars" "$out/app-r" "$out/flat" "$gen" "$build/classes" "$build/test-classes"

# unpack <aar> <classes-dir>: unzip an AAR once (compiling its res), copy its classes into <classes-dir>.
unpack() {
  local aar=$1 classes=$2 dir jar
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --no-crunch --dir "$dir/res" -o "$dir/res.flat.zip"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || unzip -q -o "$jar" -d "$classes"; fi
    done
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

read_list() { # read_list <file>: the ':'-separated list build-classpath wrote, one entry a line
  if [ -s "$1" ]; then { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; fi
}

while read -r aar; do
  unpack "$aar" "$build/test-classes" >/dev/null
done < <(read_list "$build/aar-test-classpath.txt")

app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
flats=()                          # highest priority first
libs=()                           # "package<TAB>unpacked dir" of libraries whose code reads their own R
while read -r aar; do
  dir=$(unpack "$aar" "$build/classes")
  if [ -f "$dir/res.flat.zip" ]; then flats+=("$dir/res.flat.zip"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then libs+=("$pkg	$dir"); fi
  fi
done < <(read_list "$build/aar-classpath.txt")

# Stable ids from the committed R: every int field but the styleable indexes.
awk -v pkg="$app_pkg" '
  /static final class/ { type = $5 }
  /public static final int [A-Za-z_0-9]+ = [0-9]+;/ && type != "styleable" {
    name = $5; v = $7; sub(/;/, "", v)
    if (type == "style" && name ~ /[A-Z]/) gsub(/_/, ".", name)
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, v }' "$base/src/main/java/${app_pkg//.//}/R.java" > "$out/stable-ids.txt"

# The stand-in Huawei editor UI's resources (stubs/res) are a library of package com.huawei.hms.audioeditor.ui:
# its R lists the names they declare.
stub_res=$base/stubs/res
mkdir -p "$out/stubs-ui"
{
  for f in "$stub_res"/*/*; do
    type=$(basename "$(dirname "$f")"); type=${type%%-*}
    if [ "$type" = values ]; then
      grep -oE '<(string|color|drawable|dimen|style|integer|bool|array)[^>]* name="[A-Za-z0-9_]+"' "$f" |
        sed -E 's/<([a-z]+)[^>]* name="([A-Za-z0-9_]+)"/int \1 \2 0/'
    else
      n=$(basename "$f"); echo "int $type ${n%%.*} 0"
    fi
  done
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$stub_res" | sed 's#@+id/#int id #; s#$# 0#'
} | sort -u > "$out/stubs-ui/R.txt"
libs+=("com.huawei.hms.audioeditor.ui	$out/stubs-ui")

aapt2 compile --no-crunch --dir "$base/src/main/res" -o "$out/flat/app.zip"
aapt2 compile --no-crunch --dir "$stub_res" -o "$out/flat/stubs.zip"
res_args=()   # with -R overlays the last one wins: libraries lowest priority first, the stubs, the app last
for ((k=${#flats[@]}-1; k>=0; k--)); do res_args+=(-R "${flats[$k]}"); done
res_args+=(-R "$out/flat/stubs.zip" -R "$out/flat/app.zip")
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$manifest" --auto-add-overlay --no-version-vectors \
  --stable-ids "$out/stable-ids.txt" "${res_args[@]}" "${assets[@]}" --java "$out/app-r" --output-text-symbols "$out/R.txt"
mv "$out/app-r/${app_pkg//.//}/R.java" "$out/app-R.java"
rm -rf "$out/app-r"

# One R.java per library package with the symbols of that library's R.txt and the values of the final table
# (what AGP does for non-namespaced libraries). Styleable indexes come from the final table too.
for entry in "${libs[@]}"; do
  pkg=${entry%%$'\t'*}
  dir=${entry#*$'\t'}
  mkdir -p "$gen/${pkg//.//}"
  awk 'NR == FNR { full[$2 " " $3] = $0; next }
       ($2 " " $3) in full { print full[$2 " " $3] }' "$out/R.txt" "$dir/R.txt" |
    sort -s -k2,2 |
    awk -v pkg="$pkg" '
      BEGIN { printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg }
      $2 != type { if (type != "") print "  }"; type = $2; printf "  public static final class %s {\n    private %s() {}\n", type, type }
      $1 == "int" { printf "    public static final int %s = %s;\n", $3, $4 }
      $1 == "int[]" { v = $0; sub(/^[^{]*\{/, "", v); sub(/\}.*$/, "", v); printf "    public static final int[] %s = {%s};\n", $3, v }
      END { if (type != "") print "  }"; print "}" }' > "$gen/${pkg//.//}/R.java"
done
