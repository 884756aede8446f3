#!/usr/bin/env bash
# Starts Debian's mosquitto as the MQTT broker of Mqtt.Host (port 8883 on this machine) with the
# credentials of enums/Mqtt.kt. Does nothing when it is already running.
set -eu
cd "$(dirname "$0")/.."
D=${TMPDIR:-/tmp}/vendinq-broker
mkdir -p "$D"
pgrep -f "mosquitto -c $D/mosquitto.conf" >/dev/null && exit 0
user=$(sed -n 's/.*Username("\(.*\)").*/\1/p' src/main/java/com/ea/vendinq/enums/Mqtt.kt)
pass=$(sed -n 's/.*Password("\(.*\)").*/\1/p' src/main/java/com/ea/vendinq/enums/Mqtt.kt)
rm -f "$D/passwd"
mosquitto_passwd -b -c "$D/passwd" "$user" "$pass"
chmod 644 "$D/passwd"
printf 'listener 8883 127.0.0.1\nallow_anonymous false\npassword_file %s\nuser root\n' "$D/passwd" > "$D/mosquitto.conf"
mosquitto -c "$D/mosquitto.conf" -d
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/8883) 2>/dev/null && exit 0; sleep 0.1; done
echo "broker.sh: mosquitto did not start" >&2; exit 1
