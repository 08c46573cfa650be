#!/bin/sh
# Run at generate-sources: Maven puts no AAR on a class path, so this fetches android-deps.txt
# (g:a:v:type[:test]) without transitive artifacts, unzips the classes into target/(test-)classes
# and packages the app's and the libraries' resources with aapt.
set -e
t=target
mkdir -p $t/gen $t/aar $t/classes $t/test-classes
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  sed -E 's#^([^:]+):([^:]+):([^:]+):([^:]+):?(.*)#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><scope>\5</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#; s#<scope></scope>##' android-deps.txt
  echo '</dependencies></project>'; } > $t/pom.xml
mvn -q -f $t/pom.xml dependency:copy-dependencies -Dmdep.useSubDirectoryPerScope=true -DoutputDirectory=$PWD/$t/lib
S= P=
for f in $t/lib/*/*; do
  o=$t/classes; case $f in */test/*) o=$t/test-classes;; esac
  case $f in *.jar) unzip -qo $f -d $o; continue;; esac
  x=$t/aar/$(basename $f .aar)
  unzip -qo $f -d $x; unzip -qo $x/classes.jar -d $o
  [ $o = $t/classes -a -d $x/res ] || continue
  find $x/res -name '*.xml' | xargs sed -i -E 's/ *android:lStar="[^"]*"//; /"android:lStar"/d; s#<id name="([^"]*)" */>#<item name="\1" type="id"/>#'
  S="$S -S $x/res"
  [ -s $x/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.ap_ --extra-packages ${P#:}
rm $t/gen/com/brinera/hyperion/R.java
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
