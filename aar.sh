#!/bin/sh
# Runs at generate-sources. Links the source folders that compile so far (the list given as
# argument(s), DESIGN.md "Compiling in stages") into target/staged; unpacks the AARs that Maven
# copied to target/aar, puts their classes into target/classes, and generates R classes for the app,
# its former modules and every library package with Debian's aapt.
set -e
cd target
rm -rf staged; mkdir -p staged
set -f
for f in $*; do
  case $f in
    !*) rm -rf "staged/${f#!}" ;;
    *) (cd ../src/main/java && find "$f" -type f) | while read -r p; do
         mkdir -p "staged/$(dirname "$p")"; ln -sf "$(pwd)/../src/main/java/$p" "staged/$p"; done ;;
  esac
done
set +f
for a in aar/*.aar; do
  d=${a%.aar}
  [ -f $d/.done ] && [ $d/.done -nt $a ] && continue
  rm -rf $d; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then
    # This aapt reads neither forward @id references, <id name/>, a fraction as <dimen>, android:lStar, a format on an android: attribute, nor <macro>;
    # Debian's framework-res is API 29, so folders for API 31 and up name attributes it lacks.
    rm -rf $d/res/*-v3[1-9] $d/res/*-v3[1-9]-* $d/res/*-v[4-9][0-9]*
    find $d/res -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /name="android:lStar"/d; s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#; s#<attr format="[^"]*" name="android:#<attr name="android:#' {} +
    find $d/res -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    ! grep -qs '<macro' $d/res/values/values.xml || python3 - $d/res <<'PY'
import os, re, sys
vals = os.path.join(sys.argv[1], 'values', 'values.xml')
macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(vals).read()))
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        p = os.path.join(root, f)
        t = open(p).read()
        u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        for _ in range(3):
            u = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], u)
        if u != t: open(p, 'w').write(u)
PY
  fi
  touch $d/.done
done
# The app's own R packages; com.google.accompanist.pager.indicators and com.miratec.android.widget.compose
# keep the R.java that src/main/java holds.
app=com.miratec.common:com.miratec.base:com.miratec.me:com.miratec.prime:com.miratec.signin:com.miratec.widgets:com.miratec.reminder:com.miratec.calrovik.pairpartner:com.miratec.calrovik.pairgame:com.calrovik.anniversary:com.calrovik.discuss:com.calrovik.explore:com.calrovik.questionnaire:com.calrovik.quiz:com.tencent.qcloud.tuikit.tuichat
libs=$(for d in aar/*/; do [ -f $d/AndroidManifest.xml ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml; done | grep -v '^android.support' | grep -vx 'com.google.accompanist.pager.indicators' | sort -u | paste -sd:)
rm -rf generated-sources/r; mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for d in aar/*/res; do grep -q 'package="android.support' ${d%res}AndroidManifest.xml || printf ' -S %s' $d; done) -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $app:$libs -F resources.ap_
# aapt knows no android:lStar (API 31), so ColorStateListItem lacks its index, which androidx.core's
# colour-list inflater reads: it takes the index of the library's own lStar attribute.
grep -rl 'ColorStateListItem_lStar' generated-sources/r | xargs -r sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/'
