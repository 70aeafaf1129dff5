#!/bin/bash
# Builds every part that is in the build, lays out the Eclipse host and runs all tests (under Xvfb when there is no display).
set -e
cd "$(dirname "$0")"
if [ -z "$DISPLAY" ]; then
	exec xvfb-run -a -s '-screen 0 1280x1024x24' mvn -B verify "$@"
fi
exec mvn -B verify "$@"
