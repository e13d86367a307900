#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar: their classes go into target/classes, their
# resources are compiled with the app's by Debian's aapt (v1) into R classes and target/resources.ap_.
set -euo pipefail
trap 'echo "prepare-aars: failed at line $LINENO: $BASH_COMMAND" >&2' ERR
cd "$(dirname "$0")/.."
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
work=$target/aar-unpacked
gen=$target/generated-sources/r
stamp=$target/aar-unpacked.stamp

mkdir -p "$target/classes" "$target/aar-classes" "$gen"
if [ ! -f "$stamp" ] || [ -n "$(find target/aar -newer "$stamp" -name '*.aar' | head -1)" ]; then
  rm -rf "$work"
  mkdir -p "$work"
  for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$work/$name"
    unzip -qo "$aar" -d "$work/$name"
    for jar in "$work/$name"/classes.jar "$work/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/*'
    done
    res=$work/$name/res
    [ -d "$res" ] || continue
    # aapt v1 cannot read some resources written for aapt2: rewrite them.
    find "$res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/="@id\//="@+id\//g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="\1">\2<\/item>/g' \
      -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
      -e 's/android:lStar/android_lStar/g'
    if [ -f "$res/values/values.xml" ] && grep -q '<macro ' "$res/values/values.xml"; then
      python3 - "$res" <<'EOF'
import re, sys, pathlib
res = pathlib.Path(sys.argv[1])
values = res / 'values' / 'values.xml'
text = values.read_text()
macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
values.write_text(text)
for f in res.rglob('*.xml'):
    t = f.read_text()
    n = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if n != t:
        f.write_text(n)
EOF
    fi
  done
  # The attribute that android:lStar was renamed to, declared once.
  mkdir -p "$work/lstar-compat/res/values"
  echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$work/lstar-compat/res/values/attrs.xml"
  touch "$stamp"
fi
# Maven puts no AAR on a class path: their classes join the app's output folder.
cp -r "$target/aar-classes/." "$target/classes/"

# The app's resources, with data-binding layouts as the data-binding compiler leaves them: the
# <layout> wrapper and its <data> block removed, the root tagged "layout/<name>_0".
rm -rf "$target/res-app"
cp -r src/main/res "$target/res-app"
python3 - "$target/res-app" <<'EOF2'
import re, sys, pathlib
for f in pathlib.Path(sys.argv[1]).glob('layout*/*.xml'):
    text = f.read_text()
    m = re.search(r'<layout\b([^>]*)>', text)
    if not m:
        continue
    namespaces = ' '.join(re.findall(r'xmlns:\w+="[^"]*"', m.group(1)))
    body = text[m.end():text.rindex('</layout>')]
    body = re.sub(r'<data\b[^>]*/>|<data\b.*?</data>', '', body, flags=re.S)
    root = re.search(r'<([\w.]+)', re.sub(r'<!--.*?-->', lambda c: ' ' * len(c.group(0)), body, flags=re.S))
    start = root.start()
    head_end = body.index('>', start)
    head = body[start:head_end]
    extra = ''
    for ns in namespaces.split():
        if ns.split('=')[0] not in head:
            extra += ' ' + ns
    if 'android:tag=' not in head:
        extra += ' android:tag="layout/%s_0"' % f.stem
    if head.endswith('/'):
        head_end -= 1
    body = body[:head_end] + extra + body[head_end:]
    f.write_text(text[:m.start()] + body.strip() + '\n')
EOF2

# One aapt run for the app and every AAR's resources; --extra-packages gives each AAR its R.
args=()
packages=()
for dir in "$work"/*; do
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 || true)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen.new"; mkdir -p "$gen.new"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$target/res-app" "${args[@]}" \
  -I "$framework_res" -J "$gen.new" --extra-packages "$extra" -F "$target/resources.ap_"
rm -rf "$gen"; mv "$gen.new" "$gen"
