#!/usr/bin/env bash
# Called by the Maven build (antrun, generate-sources): unpacks the AARs, whose classes Maven
# leaves off the class path, and runs Debian's aapt over the app's and the AARs' resources.
# Arguments: target dir, R source dir, main AARs, test AARs (each list space-separated).
set -euo pipefail
target=$1 gen=$2 main_aars=$3 test_aars=$4
aars=$target/aars
rm -rf "$aars" "$gen" && mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes"
res=() packages=()
unpack() { # aar, classes dir
  local dir=$aars/$(echo "$1" | tr '/' '_')
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  if [ -f "$dir/AndroidManifest.xml" ]; then
    local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
  # androidx res clashes with the support library's (same attributes, other formats)
  if [ -d "$dir/res" ] && [[ "$1" != */androidx/* ]]; then res+=(-S "$dir/res"); fi
}
for aar in $main_aars; do unpack "$aar" "$target/classes"; done
for aar in $test_aars; do unpack "$aar" "$target/test-classes"; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
