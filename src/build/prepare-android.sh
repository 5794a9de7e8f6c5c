#!/usr/bin/env bash
# Android glue for the Maven build (run by exec-maven-plugin in generate-sources).
# Inputs : target/aar/main/*.aar, target/aar/test/*.aar (copied there by maven-dependency-plugin)
#          src/main/AndroidManifest.xml, src/main/res, stubs/native-lib/*.c
# Outputs: target/classes       <- classes.jar of every main AAR (javac + tests see them there)
#          target/test-classes  <- classes.jar of test-only AARs (androidx.test:monitor, ...)
#          target/generated-sources/r/**/R.java  (app package + every library package)
#          target/android/resources.ap_          (binary resources for Robolectric)
#          target/native/libnative-lib.so        (JNI stand-in)
#          target/test-classes/com/android/tools/test_config.properties
# Needs  : Debian packages aapt android-framework-res unzip gcc (installed here if missing and root)
set -euo pipefail
T=$(realpath "$1")                    # ${project.build.directory}
JDK=${2:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
W=$T/android
need=()
command -v aapt  >/dev/null || need+=(aapt)
[ -f "$FRAMEWORK" ]         || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v gcc   >/dev/null || need+=(gcc)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "prepare-android: installing ${need[*]}"
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
  else
    echo "prepare-android: missing ${need[*]}; run: apt-get install ${need[*]}" >&2; exit 1
  fi
fi

rm -rf "$W" "$T/generated-sources/r" "$T/native"
mkdir -p "$W/aar" "$W/res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"

# Copy a res dir into $2, rewritten into what aapt v1 (API-29 framework) accepts.
filter_res() {
  local r=$2; cp -r "$1" "$r"
  # qualifiers -v30 and up reference framework resources Debian's API-29 framework-res.apk lacks
  find "$r" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  # aapt2-only syntax -> aapt v1 syntax
  local macros
  macros=$(sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1([<"])|\2\\1|g#p' "$r"/values/*.xml 2>/dev/null || true)
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?#<attr name="\2"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e '/<macro /d' {} +
  find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +   # forward id refs
  if [ -n "$macros" ]; then find "$r" -name '*.xml' -exec sed -i -E "$macros" {} +; fi
}

# 1. App res first (its resources win over libraries'), then every AAR: classes -> class dirs, res -> filtered copy.
filter_res src/main/res "$W/res/app"
res_args=(-S "$W/res/app") ; pkgs=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); d=$W/aar/$name
  unzip -q -o "$aar" -d "$d"
  case "$aar" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  if [ -d "$d/res" ]; then filter_res "$d/res" "$W/res/$name"; res_args+=(-S "$W/res/$name"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# 2. Framework stub (post-API-29 attrs at their real ids) + app/library resources -> one apk.
aapt package -f -x -M src/build/android-stub/AndroidManifest.xml -S src/build/android-stub/res -F "$W/android-stub.apk"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)   # library packages that get an R class
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -I "$W/android-stub.apk" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$W/resources.ap_" 2>&1 | { grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'is beyond type entryCount' || true; }
[ -f "$W/resources.ap_" ] || { echo "prepare-android: aapt failed" >&2; exit 1; }

# 3. JNI stand-in library.
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/libnative-lib.so" stubs/native-lib/*.c

# 4. Tell Robolectric where the manifest and binary resources are.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$W/resources.ap_
android_custom_package=com.valvalia.topup
PROPS
