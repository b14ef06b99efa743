#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path
# (unpacked into target/classes), then has Debian's aapt make R.java for the app and every
# AAR package and the resource package that Robolectric loads.
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar-classes" "$T/generated-sources/r" "$T/robolectric/com/android/tools"

# 1. AAR classes (and the jars some AARs carry in libs/)
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$(realpath "../../../$f")"); }
done
for aar in "$T"/aars/*/; do
  stamp="$aar/.unpacked"
  [ -f "$stamp" ] && continue
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && (cd "$T/aar-classes" && jar xf "$(realpath "../../$jar")")
  done
  touch "$stamp"
done
rm -rf "$T/aar-classes/META-INF"
[ -f "$T/classes/.aars" ] || { cp -r "$T/aar-classes/." "$T/classes/" && touch "$T/classes/.aars"; }

# 2. R.java for the app and each AAR package, and the resource package
RES_ARGS=(-S src/main/res)
PACKAGES=()
for aar in "$T"/aars/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES_ARGS+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

# 3. where Robolectric finds them
cat > "$T/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath -m src/main/assets)
android_custom_package=com.normevo.foxland
PROPS
