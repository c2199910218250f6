#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes and makes
# R (app and libraries) and target/app-res.apk with Debian's aapt v1.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r && mkdir -p aar generated-sources/r classes
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar) && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*' >/dev/null; done
done
# aapt v1 does not read these AAPT2 forms
sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' aar/*/res/values*/*.xml
sed -i 's/="@id\//="@+id\//g' aar/*/res/layout*/*.xml
res= pkgs=
for d in aar/*; do
  [ -d "$d/res" ] && [ -s "$d/R.txt" ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  -J generated-sources/r -F app-res.apk --extra-packages "${pkgs#:}"
