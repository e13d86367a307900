#!/usr/bin/env bash
# Links every file of src/main/java into target/src-main, less the paths given as arguments
# (pom.xml's excluded.sources, relative to src/main/java), which the compilers then leave out.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/src-main
rm -rf "$out"
mkdir -p "$out"
declare -A excluded=()
for path in $*; do excluded[$path]=1; done
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r file; do
  [ -n "${excluded[$file]:-}" ] && continue
  mkdir -p "$out/$(dirname "$file")"
  ln -s "$PWD/src/main/java/$file" "$out/$file"
done
