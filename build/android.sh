#!/usr/bin/env bash
# The Android part of the Maven build (pom.xml runs it in generate-sources):
#  - unpacks the classes of every AAR that the pom copied into target/android/aars onto the class
#    path (target/classes; the test AARs into target/test-classes);
#  - rewrites copies of the AARs' resources that Debian's aapt v1 can't read;
#  - links src/main/AndroidManifest.xml and src/main/res with them against Debian's framework-res.apk
#    into the R classes of the app and of every library package, and into the resource apk;
#  - writes the test config that Robolectric reads;
#  - copies the sources that are in the build (all but those named in build/excluded.txt), and the
#    stand-ins in stubs/android, to target/app-src, where kotlinc and javac compile them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
android=$target/android
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes" "$android/lib" "$android/gen"

unpack_classes() { # aar, destination
  local tmp
  tmp=$(mktemp -d)
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  rm -rf "$tmp"
}

stamp=$android/unpacked.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$android/aars" "$android/test-aars" -newer "$stamp" -name '*.aar')" ]; then
  rm -rf "$android/lib"
  mkdir -p "$android/lib"
  for aar in "$android"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$target/classes"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$android/lib/$name" 2>/dev/null || true
  done
  for aar in "$android"/test-aars/*.aar; do
    unpack_classes "$aar" "$target/test-classes"
  done
  # aapt v1 with the API 29 framework can't read folders for newer releases, <id> tags, material's
  # <macro>s, '%' in a <dimen>, format= or repeated android: attrs in a declare-styleable, forward
  # @id/ references and android:lStar: rewrite those copies.
  find "$android/lib" -type d -regex '.*/res/[a-z-]*-v\(3[0-9]\)' -exec rm -rf {} +
  find "$android/lib" -name '*.xml' -path '*/res/*' -print0 | xargs -0 perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]+)">\s*</id>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">(\d+)%</dimen>}{"<dimen name=\"$1\">" . int($2 * 56 / 100) . "dp</dimen>"}ge;
    s{\s*<item name="android:lStar">[^<]*</item>}{}g;
    s{\s*android:lStar="[^"]*"}{}g;
    s{<attr name="android:lStar"\s*/>}{}g;
    s{<attr ([^>]*name="android:[^>]*)/>}{ (my $a = $1) =~ s/\s*format="[^"]*"//; "<attr $a/>" }ge;
    s{<declare-styleable name="[^"]+">.*?</declare-styleable>}{ my %seen; (my $b = $&) =~ s/\s*<attr name="(android:[^"]+)"\s*\/>/$seen{$1}++ ? "" : $&/ge; $b }gse;
    s{"\@id/}{"\@+id/}g if $ARGV =~ m{/res/layout};
  '
  # Macros are aliases: put each one'"'"'s value where it is referenced.
  for values in "$android"/lib/*/res/values/values.xml; do
    grep -q '<macro ' "$values" || continue
    res=$(dirname "$(dirname "$values")")
    perl -0ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' "$values" > "$android/macros.tsv"
    perl -0pi -e 's{\s*<macro name="[^"]+">[^<]*</macro>}{}g' "$values"
    grep -rl '@macro/' "$res" | xargs perl -pi -e '
      BEGIN { open my $f, "<", "'"$android"'/macros.tsv"; while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
      1 while s{\@macro/([A-Za-z0-9_.]+)}{$m{$1}}g;
    '
  done
  touch "$stamp"
fi

# Link the app's resources with every library's.
libs=()
packages=()
for lib in "$android"/lib/*; do
  [ -n "$(ls -A "$lib/res" 2>/dev/null)" ] || continue
  libs+=(-S "$lib/res")
  packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$lib/AndroidManifest.xml")")
done
rm -rf "$android/gen"
mkdir -p "$android/gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$android/gen" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -S "$root/src/main/res" "${libs[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$android/resources.ap_"
# Code that reads the removed android:lStar attribute reads the library's own lStar instead.
find "$android/gen" -name R.java -print0 | xargs -0 perl -pi -e \
  's{^(\s*public static final int )(\w+)_lStar(\s*=\s*\w+;)}{$&\n$1$2_android_lStar$3}'
javac -nowarn -d "$target/classes" $(find "$android/gen" -name R.java)

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$android/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.quanoria.android.apps.f1calendarandremainder
EOF

# The sources in the build.
rm -rf "$target/app-src"
mkdir -p "$target/app-src"
(cd "$root/src/main/java" && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' \
  | grep -vxFf <(grep -v '^#' "$root/build/excluded.txt" | sed '/^$/d; s/ .*//') \
  | (cd "$root/src/main/java" && xargs cp --parents -t "$target/app-src")
# The stand-ins for outside services that the app calls.
cp -r "$root/stubs/android/." "$target/app-src/"
