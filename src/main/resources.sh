#!/bin/sh
# Writes public.xml from R.java's ids, packages the resources with aapt under those ids,
# and takes classes.jar out of androidx.test:monitor's .aar for the tests' classpath.
# Arguments: the android-all jar, the monitor .aar.
set -e
mkdir -p target/public/values target/monitor
awk '/final class/ { type = $5 }
/static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
	print "<public type=\"" type "\" name=\"" name "\" id=\"" $6 "\" />" }' src/main/java/app/zensavia/R.java |
	{ echo '<resources>'; cat; echo '</resources>'; } > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
	-I "$1" -F target/resources.ap_
cd target/monitor && jar xf "$2" classes.jar
