#!/usr/bin/env bash
# Copies <src> to <out>, less the files named in <excludes> (one path a line, relative to <src>; '#' lines are comments).
# Args: <src> <excludes> <out>
set -euo pipefail
SRC=$1 EXCLUDES=$2 OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f | sed 's|^\./||' | sort) \
  | { grep -vxF -f <(grep -v '^#' "$EXCLUDES"; echo '#') || true; } \
  | tar -C "$SRC" -cf - -T - | tar -C "$OUT" -xf -
