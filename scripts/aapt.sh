#!/bin/bash
# Unpacks each AAR that Maven copied into $1/aars, puts its classes on the class path
# ($1/classes, or $1/test-classes for the test-only ones) and makes R with Debian's aapt
# from src/main/res and each AAR's res. Called by the pom (maven-antrun-plugin).
set -e
out=$1; base=$2; aars=$out/aars
mkdir -p $out/classes $out/test-classes $out/generated-sources/r
cd $aars
res=''; pkgs=''
for a in *.aar; do
    d=${a%.aar}; rm -rf $d; mkdir $d; unzip -q -o $a -d $d
    # the test-only AARs give their classes to the tests and no resources
    case $d in
        monitor-*|espresso-*|appcompat-*|support-vector-drawable-*|animated-vector-drawable-*)
            test_only=1; dest=$out/test-classes;;
        *)
            test_only=''; dest=$out/classes;;
    esac
    # of appcompat only the class that Glide's appcompat path names: the JVM's verifier loads it
    # (a device's does not); the rest stays missing, and Glide falls back as it does without it
    only=''
    case $d in appcompat-*) only='android/support/v7/view/ContextThemeWrapper*';; esac
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -q -o $j $only -d $dest -x 'META-INF/*'; fi
    done
    if [ -n "$test_only" ]; then continue; fi
    if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res="$res -S $aars/$d/res"; fi
    if [ -s $d/R.txt ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
assets=''
if [ -d $base/src/main/assets ]; then assets="-A $base/src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res $res $assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
    -F $out/resources.ap_ --extra-packages ${pkgs#:}
# the committed Manifest.java stands for the one aapt makes
rm -f $out/generated-sources/r/com/lormelor/hszxproject/Manifest.java
