#!/usr/bin/env bash
# Unpacks target/aar/*.aar; aapt makes R.java of each package and resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
res=() pkgs=()
for f in aar/*.aar; do
  d=${f%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../../$f")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -m -J generated-sources/r \
  --extra-packages "$extra"
