#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
# unpack the AARs (classes into target/classes, resources beside them), rewrite ARouter's
# support-library references to AndroidX (as Jetifier does), generate R (and ButterKnife's R2)
# with Debian's aapt, and write Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
TOOLS=$T/tools
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
# Packages of this app's own modules, each of which imports an R of its own.
OWN_PACKAGES="org.dravinia.com.person org.dravinia.com.work cn.cyveren.com.liblibrary cn.branonex.com.uibase com.sollalor.photopicker com.lzy.okgo com.king.zxing"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)

mkdir -p $T/classes $T/aar $T/generated-sources/r $T/test-classes/com/android/tools
JJ_CP="$TOOLS/jarjar.jar:$TOOLS/asm.jar:$TOOLS/asm-commons.jar:$TOOLS/asm-tree.jar:$TOOLS/asm-analysis.jar"
cat > $T/jetify.rules <<'EOF'
rule android.support.v4.app.Fragment androidx.fragment.app.Fragment
rule android.support.v4.app.ActivityCompat androidx.core.app.ActivityCompat
rule android.support.v4.app.ActivityOptionsCompat androidx.core.app.ActivityOptionsCompat
rule android.support.annotation.** androidx.annotation.@1
EOF
jetify() { java -cp "$JJ_CP" org.pantsbuild.jarjar.Main process $T/jetify.rules "$1" "$2"; }

jetify $TOOLS/arouter-compiler.jar $TOOLS/arouter-compiler-androidx.jar

extra=""
res_args=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
        if [[ $name == arouter-api* ]]; then
            jetify "$dir/classes.jar" "$dir/classes-androidx.jar"
            mv "$dir/classes-androidx.jar" "$dir/classes.jar"
        fi
        unzip -qq -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 knows ids only in the <item type="id"> form.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
done
for p in $OWN_PACKAGES; do extra="$extra:$p"; done
# AARs that only the tests use (Robolectric's androidx.test): classes only.
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
    [ -f "$aar" ] && [ ! -f "$T/aars/$(basename "$aar")" ] || continue
    unzip -p "$aar" classes.jar > $T/test-classes.jar
    unzip -qq -o $T/test-classes.jar -d $T/test-classes -x 'META-INF/*' 2>/dev/null
    rm $T/test-classes.jar
done

# Sources of an earlier annotation-processing run would be written twice.
rm -rf $T/generated-sources/r/* $T/generated-sources/annotations
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M $MANIFEST -S src/main/res "${res_args[@]}" -I $FRAMEWORK \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "${extra#:}"

# The app's own Manifest class (its permission name) is a source file of the first commit.
rm -f $T/generated-sources/r/${APP_PACKAGE//.//}/Manifest.java

# aapt 1 knows no navigation resource type: the graphs are compiled as xml resources named nav_*,
# and each R gets the class R.navigation that the code names, with the same ids.
for r in $(find $T/generated-sources/r -name R.java); do
    python3 - "$r" <<'PY'
import re, sys
path = sys.argv[1]
src = open(path).read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', src, re.S)
graphs = re.findall(r'public static final int (nav_\w+)=(\w+);', xml.group(1)) if xml else []
if graphs:
    body = ''.join('        public static final int %s=%s;\n' % g for g in graphs)
    src = src[:src.rindex('}')] + '    public static final class navigation {\n' + body + '    }\n}\n'
    open(path, 'w').write(src)
PY
done

# ButterKnife's R2 is a copy of R under the name R2, for the app and each own module.
for p in $APP_PACKAGE $OWN_PACKAGES; do
    d=$T/generated-sources/r/${p//.//}
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
