#!/bin/sh
set -e
mkdir -p target/test-classes
(cd target && npm pack -q cordova-android@9.1.0 && tar xzf cordova-android-9.1.0.tgz)
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp
javac -d target/classes -cp "$(cat target/cp)" $(find target/package/framework/src -name '*.java')
(cd target && jar xf "$(tr : '\n' <cp | grep monitor)" classes.jar && cd test-classes && jar xf ../classes.jar)
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/res.apk
mvn test
