#!/usr/bin/env bash
# Android resource step for a Gradle-less, SDK-less Maven build.
#
# Called by exec-maven-plugin in generate-sources with:
#   aapt.sh BASEDIR BUILD_DIR MAIN_AAR_LIST TEST_AAR_LIST APP_PACKAGE EXTRA_PACKAGES
# MAIN_AAR_LIST / TEST_AAR_LIST are files written by dependency:build-classpath (path-separator
# separated, in Maven's resolution order). Needs: bash, unzip, Debian's aapt and
# android-framework-res (API 29). The script:
#   1. explodes every AAR into BUILD_DIR/aar/<name>/
#   2. unzips each main AAR's classes.jar (+ libs/*.jar) into BUILD_DIR/classes and each
#      test-only AAR's into BUILD_DIR/test-classes, so they are on javac/kotlinc/surefire class paths
#   3. copies each AAR's res/ to BUILD_DIR/aar-res/<name>/ and patches aapt2-only syntax for aapt v1
#   4. runs aapt v1 once: app res + all AAR res (--auto-add-overlay), final R.java for the app
#      package, every AAR package whose R.txt is not empty and EXTRA_PACKAGES, plus
#      BUILD_DIR/resources.apk (the exact command line is saved in BUILD_DIR/aapt-command.txt)
#   5. writes BUILD_DIR/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASEDIR=$1
OUT=$2
MAIN_LIST=$3
TEST_LIST=$4
APP_PACKAGE=$5
EXTRA_PACKAGES=${6:-}

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
STUB_RES=$BASEDIR/stubs/res
APP_ASSETS=$BASEDIR/src/main/assets

die() { echo "aapt.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: apt-get install aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install android-framework-res"
command -v unzip >/dev/null || die "unzip not found: apt-get install unzip"
[ -f "$MANIFEST" ] || die "no $MANIFEST"

list_aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
name_of() { basename "$1" .aar; }

rm -rf "$OUT/aar" "$OUT/aar-res" "$OUT/aapt-ids" "$OUT/generated-sources/aapt"
mkdir -p "$OUT/aar" "$OUT/aar-res" "$OUT/aapt-ids/values" "$OUT/generated-sources/aapt" \
         "$OUT/classes" "$OUT/test-classes/com/android/tools"

MAIN_AARS=$(list_aars "$MAIN_LIST")
TEST_ONLY_AARS=$(comm -13 <(echo "$MAIN_AARS" | sort) <(list_aars "$TEST_LIST" | sort))

explode() { # aar-file classes-dir
  local aar=$1 dest=$OUT/aar/$(name_of "$1")
  mkdir -p "$dest"
  unzip -q -o "$aar" -d "$dest"
  local jar
  for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
  done
  return 0
}

RES_ARGS=()
PACKAGES=()
for aar in $MAIN_AARS; do
  explode "$aar" "$OUT/classes"
  n=$(name_of "$aar")
  pkg=$(grep -o 'package="[^"]*"' "$OUT/aar/$n/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"$//')
  # an AAR whose R.txt is present and empty has no resources and no code using R: no R class
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && \
     { [ ! -f "$OUT/aar/$n/R.txt" ] || [ -s "$OUT/aar/$n/R.txt" ]; }; then
    PACKAGES+=("$pkg")
  fi
  if [ -d "$OUT/aar/$n/res" ] && [ -n "$(find "$OUT/aar/$n/res" -type f -print -quit)" ]; then
    cp -r "$OUT/aar/$n/res" "$OUT/aar-res/$n"
    RES_ARGS+=(-S "$OUT/aar-res/$n")
  fi
done
for aar in $TEST_ONLY_AARS; do
  explode "$aar" "$OUT/test-classes"
done

# aapt v1 does not know these aapt2-era forms found in AAR values files:
#   <id name="x"/>                               -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:foo"/> -> <attr name="android:foo"/> (re-declaring a
#     framework attr with a format is an error for aapt v1: "has already been defined")
if [ -n "$(ls -A "$OUT/aar-res")" ]; then
  find "$OUT/aar-res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)" *></id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr +format="[^"]*" +name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr +name="(android:[^"]+)" +format="[^"]*"#<attr name="\1"#g' {} +
fi

# aapt v1 resolves @id/x only if x was declared before use; aapt2 does not care. Declare every
# @+id used in any layout/menu/xml up front, in a last, lowest-priority overlay.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" "$STUB_RES" "$OUT/aar-res" 2>/dev/null || true; } | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$OUT/aapt-ids/values/aapt1_ids.xml"

[ -n "$EXTRA_PACKAGES" ] && PACKAGES+=(${EXTRA_PACKAGES//[,:]/ })
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)

STUB_RES_ARGS=()
[ -d "$STUB_RES" ] && STUB_RES_ARGS=(-S "$STUB_RES")

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$FRAMEWORK_RES"
  -S "$APP_RES" "${STUB_RES_ARGS[@]}" "${RES_ARGS[@]}" -S "$OUT/aapt-ids"
  "${ASSET_ARGS[@]}"
  --custom-package "$APP_PACKAGE"
  --extra-packages "$EXTRA"
  -J "$OUT/generated-sources/aapt"
  -F "$OUT/resources.apk")
printf '%q ' "${AAPT_CMD[@]}" > "$OUT/aapt-command.txt"
echo >> "$OUT/aapt-command.txt"
"${AAPT_CMD[@]}" || die "aapt failed; command in $OUT/aapt-command.txt"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.apk
android_custom_package=$APP_PACKAGE
EOF
echo "aapt.sh: $(echo "$MAIN_AARS" | grep -c .) main AARs ($(( ${#RES_ARGS[@]} / 2 )) with res), $(echo "$TEST_ONLY_AARS" | grep -c . || true) test-only AARs, R.java for $APP_PACKAGE + $(echo "$EXTRA" | tr ':' '\n' | grep -c .) extra packages"
