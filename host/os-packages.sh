#!/bin/bash
# Installs the Debian packages that the host and the tests need (GTK 3 for SWT, Xvfb for a display), if missing.
set -e
packages="xvfb xauth libgtk-3-0 fonts-dejavu-core"
missing=""
for p in $packages; do
	dpkg -s "$p" >/dev/null 2>&1 || missing="$missing $p"
done
if [ -n "$missing" ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends $missing
fi
