#!/usr/bin/env bash
# Unzips each <files-dir>/*.aar into <aar-dir>/<name>/ and its classes.jar (+ libs/*.jar) into <classes-dir>.
# Args: <files-dir> <aar-dir> <classes-dir>
set -euo pipefail
FILES=$1 AARS=$2 CLASSES=$3
mkdir -p "$AARS" "$CLASSES"
# unzip is much faster than one `jar` JVM per archive; jar is the fallback
extract() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi; }
for f in "$FILES"/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  dir="$AARS/$name"
  if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    extract "$f" "$dir"
    case "$name" in com.google.dagger.dagger-android*)   # Support Library -> AndroidX (see Unshade.java)
      java "$(dirname "$0")/Unshade.java" "$dir/classes.jar" "$dir/classes-androidx.jar" androidx
      mv "$dir/classes-androidx.jar" "$dir/classes.jar" ;;
    esac
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$CLASSES"
    done
    touch "$dir/.done"
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"   # keep META-INF/*.kotlin_module: Kotlin libraries need them
