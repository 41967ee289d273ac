#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources):
#  1. classes.jar + libs/*.jar of unpacked AARs -> target/classes (main) / target/test-classes (test only)
#  2. aapt: app res + every AAR's res -> R.java (app + each library package) and a resource APK
#  3. Robolectric test_config.properties (binary resources mode) on the test class path
# usage: android-resources.sh <basedir> <build-dir> <app-package> [<exclusion list>]
set -euo pipefail
base=$1 target=$2 pkg=$3 excludes=${4:-$1/build-excludes.txt}
aars=$target/aars
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-/usr/bin/aapt}
[ -x "$aapt" ] && [ -f "$framework" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

# the compiled main sources: src/main/java minus build-excludes.txt
python3 "$base/tools/included-sources.py" "$base" "$target/included-sources" "$excludes"

# 0. explode each copied AAR (dependency:copy-dependencies put them in target/aars/<scope>/)
#    and make the res/ of newly exploded ones digestible for aapt 1 (tools/aapt-compat.py)
fresh=()
for f in "$aars"/*/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] && fresh+=("$d/res")
done
[ ${#fresh[@]} -eq 0 ] || python3 "$base/tools/aapt-compat.py" "$framework" "${fresh[@]}"

# 1. AAR classes onto the class path (output dirs are on Maven's compile/test class paths)
unpack() { # <aar-dir> <out-dir>
  [ -f "$1/.classes-unpacked" ] && return 0
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$2"
  done
  touch "$1/.classes-unpacked"
}
mkdir -p "$target/classes" "$target/test-classes"
for d in "$aars"/compile/*/ "$aars"/runtime/*/; do [ -d "$d" ] && unpack "$d" "$target/classes"; done
for d in "$aars"/test/*/; do [ -d "$d" ] && unpack "$d" "$target/test-classes"; done

# the app's own link scheme stands only in DeepLink.uriToDeeplinkPath (it names the maker's product, so no other
# file spells it): like a manifest placeholder, it fills ${deepLinkScheme} in the manifest and the navigation graphs
scheme=$(perl -0ne 'print $1 if /fun uriToDeeplinkPath\b.*?"([a-z][a-z0-9+.-]*)" ->/s' "$base/src/main/java/com/fennerel/app/push/DeepLink.kt")
[ -n "$scheme" ] || { echo "android-resources: no link scheme in DeepLink.uriToDeeplinkPath" >&2; exit 1; }
# and ${deepLinkHosts} (a <data> line) becomes one such line a DeepLink id, but the contest's (its own screen takes it)
hosts=$(perl -ne 'print "$1 " if /^\s*[A-Z_]+\((?:id = )?"([^"\/]+)"/ && $1 ne "contest"' "$base/src/main/java/com/fennerel/app/push/DeepLink.kt")
# 2a. manifest for aapt and Robolectric = app manifest + <activity> entries of test AARs (e.g. ui-test-manifest)
mkdir -p "$target/aapt"; merged=$target/aapt/AndroidManifest.xml
acts=$(for m in "$aars"/test/*/AndroidManifest.xml; do [ -f "$m" ] && perl -0ne 'print "$1\n" while /(<activity\b(?:[^>]*?\/>|.*?<\/activity>))/gs' "$m"; done; true)
perl -0pe 'BEGIN{$a=shift; $s=shift; $h=shift} s#</application>#$a\n    </application>#; s#\$\{deepLinkScheme\}#$s#g;
  s#^(\s*)(<data android:host=")\$\{deepLinkHosts\}(" />)#my ($i, $d, $e) = ($1, $2, $3); join "\n", map { "$i$d$_$e" } split / /, $h#me' "$acts" "$scheme" "$hosts" "$base/src/main/AndroidManifest.xml" > "$merged"
# 2b. resources: every AAR with a non-empty res/ joins as an overlay, its package gets an R class
#     (the resource APK is for Robolectric only, so test AARs join as well)
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
# aapt 1 has no "navigation" resource type: the graphs go in as xml resources (NavInflater reads either way)
# and the R class gets a navigation class holding their ids (below)
res=$target/res-main; rm -rf "$res"; cp -al "$base/src/main/res" "$res"
if [ -d "$res/navigation" ]; then
  mkdir -p "$res/xml"; rm -rf "$res/navigation"
  for f in "$base"/src/main/res/navigation/*.xml; do sed -e 's#"@navigation/#"@xml/#g' -e "s#\\\${deepLinkScheme}#$scheme#g" "$f" > "$res/xml/${f##*/}"; done
fi
res_args=(-S "$res") rtxts=()
for d in "$aars"/compile/*/ "$aars"/runtime/*/ "$aars"/test/*/; do  # test AARs too: their activities are merged
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "${d%/}/res"); fi
  p=$(manifest_pkg "$d/AndroidManifest.xml")
  # the first commit holds the R classes of a few libraries (their ids are pinned in res/values/public.xml)
  [ -f "$base/src/main/java/${p//.//}/R.java" ] && continue
  [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$pkg" ] && rtxts+=("$p=${d%/}/R.txt")
done
gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen" "$target/aapt"
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
"$aapt" package -f -m --auto-add-overlay \
  -M "$merged" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" --output-text-symbols "$target/aapt" -F "$target/aapt/resources.ap_"
# RecyclerView reads its attributes through the first commit's androidx.recyclerview.R (attr ids 0x7f04....)
python3 "$base/tools/attr-ids.py" "$target/aapt/resources.ap_" "$target/aapt/R.txt" "$base/src/main/java/androidx/recyclerview/R.java"
python3 - "$gen/${pkg//.//}/R.java" "$base/src/main/res/navigation" <<'PY'
import os, re, sys
r, nav = sys.argv[1], sys.argv[2]
names = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml')) if os.path.isdir(nav) else []
t = open(r).read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', t, re.S)
fields = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', xml.group(1))) if xml else {}
body = ''.join(f'        public static final int {n}={fields[n]};\n' for n in names)
t = t.replace('    public static final class xml {', '    public static final class navigation {\n' + body + '    }\n    public static final class xml {', 1)
open(r, 'w').write(t)
PY
# library R classes with only their own symbols (ids from the app's R.txt)
python3 "$base/tools/gen-r.py" "$target/aapt/R.txt" "$gen" "${rtxts[@]}"
# the project's other modules read the same resources through their own R classes
app_r=$gen/${pkg//.//}/R.java
for m in com.fennerel.commonUI com.fennerel.selfservice com.fennerel.soccerJuggle com.fennerel.analytics \
         com.fennerel.prepaidTopUp com.selfservice.component; do
  mkdir -p "$gen/${m//.//}"
  sed "s/^package $pkg;/package $m;/" "$app_r" > "$gen/${m//.//}/R.java"
done

# 3. Robolectric (binary resources mode) finds everything through test_config.properties
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$merged
android_merged_resources=$res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
EOF
echo "android-resources: ${#rtxts[@]} library R classes + $pkg.R in $gen"
