#!/bin/bash
# Unpacks each AAR's classes into target/classes and its res beside it, then makes R.java
# (target/r) and the resource apk that Robolectric loads (target/res.apk) in one aapt run.
set -e
cd target
rm -rf r res && mkdir -p r res classes
S= P=android.mvc.example
for a in aar/*.aar; do
  d=res/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then
    S="$S -S $d/res"
    P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res -S ../src/test/res $S --extra-packages $P -J r -F res.apk
