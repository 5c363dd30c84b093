#!/usr/bin/env bash
# Builds the MIDlet, starts the stand-in server (stubs/) on this machine, then MicroEmulator's
# window with the MIDlet; the hosts the MIDlet calls reach the stand-in as the emulator's HTTP proxy.
# PORT picks the stand-in's port; FAIL lists services that answer 500 (phones,ratings,updates,support).
# The emulator's file root (file:///) is target/run/home/.microemulator/filesystem.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8765}
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p "target/run/home/.microemulator/filesystem/c:/other"
java -cp target/test-classes stubserver.StubServer "$PORT" stubs/data target/run "${FAIL:-}" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Duser.home="$PWD/target/run/home" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
  -cp "$(cat target/classpath.txt)" org.microemu.app.Main --impl org.microemu.cldc.file.FileSystem \
  --appclasspath target/midlet.jar unnamed.Main --propertiesjad target/midlet.jad
