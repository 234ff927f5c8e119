#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs on the class path, makes R and
# the resource apk with aapt, and makes the hosts file and certificates for the stand-in servers.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r" "$out/test-aar-classes"
mkdir -p "$out/aar" "$out/classes" "$out/test-aar-classes" "$out/generated-sources/r" "$out/stub"

res_args=()
packages=()
n=0
for aar in $(tr ':' ' ' < "$out/aars-compile.txt"); do
    dir="$out/aar/$n"; n=$((n + 1))
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$out/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# AARs only the tests need (Robolectric's androidx.test:monitor).
for aar in $(tr ':' ' ' < "$out/aars-test.txt"); do
    grep -qF "$aar" "$out/aars-compile.txt" && continue
    dir="$out/aar/$n"; n=$((n + 1))
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$out/test-aar-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"

# The stand-in servers: the app's host names point at this machine, and the feed's https
# certificate is made here and trusted through the JVM's trust store options.
printf '127.0.0.1 localhost daily-service.example cards-api.example service-host.example www.astrology.com\n' > "$out/stub/hosts"
if [ ! -f "$out/stub/trust.p12" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.astrology.com \
        -ext SAN=dns:www.astrology.com -storetype PKCS12 -keystore "$out/stub/server.p12" \
        -storepass changeit -keypass changeit
    keytool -exportcert -alias stub -keystore "$out/stub/server.p12" -storepass changeit -file "$out/stub/stub.cer"
    keytool -importcert -noprompt -alias stub -file "$out/stub/stub.cer" -storetype PKCS12 \
        -keystore "$out/stub/trust.p12" -storepass changeit
fi
