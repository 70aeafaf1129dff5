#!/bin/bash
# Builds the plug-ins, lays out the Eclipse 4.30 IDE install (host/target/install) and starts the IDE workbench
# with every built plan plug-in in it. Arguments go to Equinox (e.g. -console). WORKSPACE sets the workspace folder.
set -e
cd "$(dirname "$0")"
bash host/os-packages.sh
[ -n "$SKIP_BUILD" ] || mvn -B -q package -DskipTests
install=$PWD/host/target/install
mkdir -p "$install/configuration"
{
	printf 'osgi.bundles='
	first=1
	for jar in "$install"/plugins/*.jar; do
		name=$(basename "$jar")
		case "$name" in org.eclipse.osgi-*) continue ;; esac
		start=""
		case "$name" in
			org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) start="@2:start" ;;
			org.eclipse.core.runtime-*) start="@start" ;;
		esac
		[ $first = 1 ] || printf ',\\\n  '
		printf 'reference:file:%s%s' "$jar" "$start"
		first=0
	done
	printf '\nosgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\neclipse.ignoreApp=false\n'
} > "$install/configuration/config.ini"
workspace=${WORKSPACE:-$PWD/workspace}
command=(java -jar "$install"/plugins/org.eclipse.osgi-*.jar -install "$install" -configuration "$install/configuration"
	-data "$workspace" -consoleLog -clean "$@")
if [ -z "$DISPLAY" ]; then
	exec xvfb-run -a -s '-screen 0 1280x1024x24' "${command[@]}"
fi
exec "${command[@]}"
