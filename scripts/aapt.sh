#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aars,
# puts their classes on the class paths and runs Debian's aapt to make R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=()
packages=com.lorvera
for scope in compile test; do
  for aar in "$t"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aar/$(basename "$aar" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    out="$t/classes"
    [ $scope = test ] && out="$t/test-classes"
    mkdir -p "$out"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ $scope = compile ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
    rm -f "$aar"
  done
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$t/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$packages"
