#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes onto the class path,
# res for aapt) and runs Debian's aapt over the app's resources and theirs: R sources and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=zlc.season.rxdownload:com.yancy.gallerypick
for f in $T/aars/main/*.aar $T/aars/test/*.aar; do
  n=$(basename "$f" .aar) out=$T/classes
  case $f in */test/*) [ -e $T/aars/main/$n.aar ] && continue; out=$T/test-classes ;; esac
  d=$T/aar/$n
  unzip -qo "$f" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || [ $? = 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d $out 2>/dev/null || [ $? = 11 ]; }
  done
  if [ -d "$d/res" ] && [ "$out" = $T/classes ]; then
    res+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
