#!/usr/bin/env bash
# Quick compile check of some Java files without the whole build: javac over the given files,
# with src/main/java, stubs/ and the generated R as source path, so the classes they use are
# compiled from source as needed (Kotlin sources are not seen). Needs one `mvn generate-sources` first.
# Usage: build/check.sh path/to/A.java path/to/B.java ...
set -euo pipefail
cd "$(dirname "$0")/.."
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
javac -nowarn -Xmaxerrs 500 -proc:none -d "$out" \
  -cp "$(cat target/classpath.txt):target/aar-classes" \
  -sourcepath src/main/java:stubs:target/generated-sources/r "$@"
