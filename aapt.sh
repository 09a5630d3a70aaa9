#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and links the app's resources with theirs into target/resources.ap_ and R.java.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes
res=(-S src/main/res)
# The app's files import R from these packages too.
pkgs=(com.belvivia.moss.home com.belvivia.moss.wallet)
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "../$(basename "$aar")")
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
python3 fixres.py target/aar
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$extra"
