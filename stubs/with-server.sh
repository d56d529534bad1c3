#!/usr/bin/env bash
# Runs a command while the stub server (stubs/server/StubServer.java, standing in for the app's API
# servers and push gateway) is up on 127.0.0.1:443 (HTTPS) and :80 (HTTP), then stops it and exits
# with the command's status:  stubs/with-server.sh CMD ARGS...
# The first run makes target/stub-certs/: server.p12 (self-signed, a SAN for every host in
# stubs/hosts and 127.0.0.1), stub.pem, and truststore.jks (password changeit): a copy of the
# JDK's cacerts plus the stub certificate. The app's JVM takes
#   -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stub-certs/truststore.jks
#   -Djavax.net.ssl.trustStorePassword=changeit
# (exported with absolute paths as STUB_JVM_OPTS). Server log: target/stub-server.log.
# Binding ports 443 and 80 needs root.
set -u
cd "$(dirname "$0")/.." || exit 2
if [ $# -eq 0 ]; then echo "usage: stubs/with-server.sh CMD ARGS..." >&2; exit 2; fi

JAVA_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}"
KEYTOOL="$JAVA_HOME/bin/keytool"
CERTS=target/stub-certs
PASS=changeit

if [ ! -f "$CERTS/server.p12" ] || [ ! -f "$CERTS/truststore.jks" ]; then
    mkdir -p "$CERTS"
    rm -f "$CERTS/server.p12" "$CERTS/stub.pem" "$CERTS/truststore.jks"
    SAN="ip:127.0.0.1"
    for h in $(awk '$1 == "127.0.0.1" { for (i = 2; i <= NF; i++) print $i }' stubs/hosts); do SAN="$SAN,dns:$h"; done
    "$KEYTOOL" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=YoteShin stub server" -ext "SAN=$SAN" \
        -keystore "$CERTS/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" >/dev/null 2>&1 \
        || { echo "with-server: keytool -genkeypair failed" >&2; exit 2; }
    "$KEYTOOL" -exportcert -rfc -alias stub -keystore "$CERTS/server.p12" -storepass "$PASS" -file "$CERTS/stub.pem" >/dev/null 2>&1 \
        || { echo "with-server: keytool -exportcert failed" >&2; exit 2; }
    cp -L "$JAVA_HOME/lib/security/cacerts" "$CERTS/truststore.tmp" \
        && "$KEYTOOL" -importcert -noprompt -alias yoteshin-stub -file "$CERTS/stub.pem" \
            -keystore "$CERTS/truststore.tmp" -storepass "$PASS" >/dev/null 2>&1 \
        && mv "$CERTS/truststore.tmp" "$CERTS/truststore.jks" \
        || { echo "with-server: making the trust store failed" >&2; rm -f "$CERTS/truststore.tmp"; exit 2; }
fi

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
for p in 443 80; do
    if port_open "$p"; then echo "with-server: port $p is already in use" >&2; exit 2; fi
done

mkdir -p target
"$JAVA_HOME/bin/java" -Djava.awt.headless=true stubs/server/StubServer.java stubs/server/data "$CERTS/server.p12" "$PASS" \
    >target/stub-server.log 2>&1 &
SERVER=$!
stop_server() { kill "$SERVER" 2>/dev/null && wait "$SERVER" 2>/dev/null; }
trap stop_server EXIT
trap 'exit 130' INT TERM

ready=0
for _ in $(seq 1 240); do
    if ! kill -0 "$SERVER" 2>/dev/null; then break; fi
    if port_open 443 && port_open 80; then ready=1; break; fi
    sleep 0.25
done
if [ "$ready" != 1 ]; then
    echo "with-server: the stub server did not come up; target/stub-server.log says:" >&2
    tail -n 20 target/stub-server.log >&2
    exit 2
fi

export STUB_JVM_OPTS="-Djdk.net.hosts.file=$PWD/stubs/hosts -Djavax.net.ssl.trustStore=$PWD/$CERTS/truststore.jks -Djavax.net.ssl.trustStorePassword=$PASS"
"$@"
exit $?
