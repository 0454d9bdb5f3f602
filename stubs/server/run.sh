#!/bin/sh
# Starts the app's servers on this machine (the addresses the manifest's meta-data name):
# the backend stand-in with the IM websocket and the object store on 18080, and mosquitto on 1883 when none runs.
# Usage: stubs/server/run.sh [port [mqtt-port]]   (BUILD_DIR=... to build elsewhere than target/)
set -e
cd "$(dirname "$0")/../.."
build="${BUILD_DIR:-target}"
mvn -B -q -o compile -Dbuild.dir="$build"
mvn -B -q -o dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$build/server.classpath" -Dbuild.dir="$build"
exec java -cp "$build/classes:$(cat "$build/server.classpath")" server.BackendServer "$@"
