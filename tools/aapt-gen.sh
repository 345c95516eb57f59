#!/usr/bin/env bash
# aapt (v1): R.java for the app package and for every AAR's package (AAR classes.jar have no R),
# plus a resources .ap_ and the manifest that Robolectric reads (com/android/tools/test_config.properties).
# Args: <src/main dir> <exploded AARs dir> <R.java out dir> <android out dir> <framework-res.apk>
set -euo pipefail
SRC_MAIN=$1 AAR_DIR=$2 R_OUT=$3 OUT=$4 FRAMEWORK=$5

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$OUT"
# The manifest given to aapt and Robolectric is the app's own (library manifests are not merged).
cp "$SRC_MAIN/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

args=(-S "$SRC_MAIN/res")          # the first -S wins over later ones (app overrides libraries)
pkgs=()
for aar in "$AAR_DIR"/*/; do
  aar=${aar%/}
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  # old Support Library AARs (com.android.support.*) re-declare the AndroidX attrs with other formats
  # ("Attribute ... already defined with incompatible format"): give aapt only the AndroidX res;
  # their packages still get an R (same names) through --extra-packages.
  case "$(basename "$aar")" in com.android.support.*) continue ;; esac
  # an AAR without resources has no res/ or an empty one; aapt rejects a missing -S dir
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    args+=(-S "$aar/res")
  fi
done
[ -d "$SRC_MAIN/assets" ] && args+=(-A "$SRC_MAIN/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$R_OUT"; mkdir -p "$R_OUT"
aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${args[@]}" \
  -J "$R_OUT" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# aapt writes the same full R.java (1-2 MB) into every package: javac then spends most of its time on them.
# Keep the app's R (nested classes made non-final) and turn every library R into a small subclass shim:
# a library's getstatic androidx/appcompat/R$styleable.X resolves through the superclass (JVM field lookup).
APP_PKG=$(grep -o 'package="[^"]*"' "$OUT/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
APP_R="$R_OUT/${APP_PKG//.//}/R.java"
kinds=$(grep -oE 'public static final class [A-Za-z_]+' "$APP_R" | awk '{print $5}')
sed -i 's/public static final class /public static class /' "$APP_R"
for pkg in "${pkgs[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  f="$R_OUT/${pkg//.//}/R.java"
  { echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > "$f"
done
