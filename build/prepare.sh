#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that are in the build, puts the AARs'
# classes on the class path, links the resources with aapt2 and writes Robolectric's test config.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes" "$t/aapt" "$t/generated-sources/r"

# 1. Sources: src/main/java less the globs in build/excluded.txt (or a local copy of it).
list="$base/build/excluded.txt"
[ -f "$base/build/excluded.local.txt" ] && list="$base/build/excluded.local.txt"
rm -rf "$t/src" && mkdir -p "$t/src"
grep -v '^\s*\(#\|$\)' "$list" > "$t/excluded.list" || true
(cd "$base/src/main/java" && tar --anchored --exclude-from="$t/excluded.list" -cf - *) | tar -C "$t/src" -xf -

# 2. AARs: classes.jar and libs/*.jar into the class path (kotlin_module files kept), res and manifest aside.
unpack() { # aar, class dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  local dir="$t/aar/$name"
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  touch "$dir/.done"
}
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$t/test-classes"; done

# 3. Resources: each library's res compiled once, the app's every time; linked libraries first, app last.
flats=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$t/aar/$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/aapt/$name.zip"
    flats+=(-R "$t/aapt/$name.zip")
  fi
done
rm -f "$t/aapt/app.zip"
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$t/aapt/app.zip"
  flats+=(-R "$t/aapt/app.zip")
fi
# Packages the code takes R from (imported, or used unqualified in their own package); the two
# hand-held R classes stay the only R of their packages.
while read -r p; do pkgs+=("$p"); done < <(
  { grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?[[:space:]]*$' "$t/src" | sed -E 's/^import (.*)\.R;?[[:space:]]*$/\1/'
    grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|drawable|color|dimen|style|anim|raw|mipmap|array|xml|styleable|attr|font|integer|bool)\.' "$t/src" \
      | xargs -r grep -L -E '^import [a-zA-Z0-9_.]+\.R;?[[:space:]]*$' | xargs -r sed -n -E 's/^package ([a-zA-Z0-9_.]+).*/\1/p'
  } | sort -u | grep -v -x -e androidx.cardview -e com.ralbetec.android.networkchange.library -e com.jalnoren)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# Ids that the hand-held R classes fix keep their values.
python3 - "$base/src/main/java" > "$t/aapt/stable-ids.txt" <<'EOF'
import re, sys
for rel in ("androidx/cardview/R.java", "com/ralbetec/android/networkchange/library/R.java"):
    kind = None
    for line in open(f"{sys.argv[1]}/{rel}", encoding="utf-8"):
        m = re.search(r"class (\w+) \{", line)
        if m: kind = m.group(1)
        m = re.search(r"static final int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            print(f"com.jalnoren:{kind}/{m.group(1)} = 0x{int(m.group(2)):08x}")
EOF
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  --stable-ids "$t/aapt/stable-ids.txt" --extra-packages "$extra" --java "$t/generated-sources/r" \
  "${assets[@]}" "${flats[@]}" -o "$t/aapt/resources.ap_"
rm -rf "$t/generated-sources/r/androidx/cardview" "$t/generated-sources/r/com/ralbetec/android/networkchange"

# 4. Robolectric reads the manifest and the linked resources from here.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/aapt/resources.ap_
android_custom_package=com.jalnoren
EOF
